package com.dravafen.xuanfeng.util.orc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Resident ID number check (18 digits with the ISO 7064 check character, or the old 15 digits):
 * region, date of birth and check character. validateEffective returns the number itself when it
 * is valid, otherwise the reason it is not.
 */
public class IdentifyCardValidate {

    private static final String REGIONS = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,"
            + "50,51,52,53,54,61,62,63,64,65,71,81,82,91,";
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public String validateEffective(String id) {
        if (id == null || !(id.matches("\\d{17}[\\dX]") || id.matches("\\d{15}")))
            return "身份证号码长度应该为15位或18位，且只含数字（末位可为X）";
        if (!REGIONS.contains("," + id.substring(0, 2) + ","))
            return "身份证地区编码错误";
        String birth = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            if (date.after(new Date()) || Integer.parseInt(birth.substring(0, 4)) < 1900)
                return "身份证生日不在有效范围";
        } catch (ParseException e) {
            return "身份证生日无效";
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++)
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            if (CHECK_CODES.charAt(sum % 11) != id.charAt(17))
                return "身份证无效，不是合法的身份证号码";
        }
        return id;
    }
}
