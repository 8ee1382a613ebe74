package com.example.lefee.ireader.utils;

/**
 * Runtime permission checker; the splash page only declares a field of it.
 */
public class PermissionsChecker {
}
