package com.mimevio.smartcommunity.bean;

/**
 * Invitation list reply; no field is read yet.
 */
public class Invite {
}
