/*
 * Stand-in for the GridPasswordView library's com.jungly.gridpasswordview.PasswordType:
 * a small working replacement written from this app's callers (the pay password popup).
 */
package com.jungly.gridpasswordview;

/**
 * What the password grid accepts: digits only (NUMBER) or any text, masked or shown.
 */
public enum PasswordType {
    NUMBER, TEXT, TEXTVISIBLE, TEXTWEB
}
