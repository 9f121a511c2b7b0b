/*
 * Declares no endpoints, so a Retrofit proxy of it exposes no calls.
 */
package com.mimevio.smartcommunity.api;

public interface InviteApi {

}
