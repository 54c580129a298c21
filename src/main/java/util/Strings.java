package util;

/**
 * <p>
 * Title: String工具<br>
 * </p>
 */
public final class Strings {


    /**
     * 将整数追加在原字符串后面
     *
     * @param org 原字符串
     * @param number 要追加的整数
     * @return 拼接后的字符串
     */
    public static String appendInt(String org, int number){

        // Java string concatenation turns a null org into "null".
        return org+number;
    }
}
