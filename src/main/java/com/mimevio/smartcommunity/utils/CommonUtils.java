package com.mimevio.smartcommunity.utils;

import com.mimevio.smartcommunity.R;

import java.util.regex.Pattern;

/**
 * Input checks and the role colours.
 */
public class CommonUtils {
    /** Mainland China mobile: 11 digits, 1 then 3-9. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean checkEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * The colour resource of a role value, as ResidentAdapter colours them; 0 and unknown values
     * are red.
     */
    public static int getRoleColor(int roleValue) {
        switch (roleValue) {
            case 1:
                return R.color.color_ff974a;
            case 2:
                return R.color.color_8b75f7;
            case 3:
                return R.color.color_4a92ff;
            default:
                return R.color.color_F45252;
        }
    }
}
