/*
 * Holds two public static values used as shared settings.
 */
package cn.norroto.framework.util;

public class Const {

     public static String LOGIN_SIGN="user";
     public static Integer PAGE_SIZE=7;

}
