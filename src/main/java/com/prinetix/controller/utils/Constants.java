/*
 * Plain mutable static fields that one screen writes and others read, with no synchronization and
 * nothing kept across a process restart.
 */
package com.prinetix.controller.utils;

/**
 * App-wide state shared by the screens: the user's location and address, and the current home
 * sort and category.
 */
public class Constants {
    public static double latitude;
    public static double longitude;
    public static String sortID = "1";
    public static String catID = "";
    public static String currentAddress = "";
}
