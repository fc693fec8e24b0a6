/*
 * Two stateless static helpers: one upper-cases the first character of a string, the other hands
 * plain text and a subject to any app that accepts ACTION_SEND.
 */
package com.priletia.tnpscquiz.extra;

import android.content.Context;
import android.content.Intent;

/**
 * Small text and sharing helpers used by the score, history and favourite screens.
 */
public class UtilsCommon {

    /**
     * Gives the text with its first letter upper-cased, so "tamil" becomes "Tamil".
     */
    public static String firstCharCaps(String text) {
        // Null and empty input come back unchanged instead of throwing on substring.
        if (text == null || text.length() == 0) {
            return text;
        }
        // Only the first char changes and the rest is kept, so "ab CD" becomes "Ab CD";
        // toUpperCase uses the default locale.
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /**
     * Hands the text to the system share sheet, through a chooser.
     */
    public static void shareText(Context context, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The subject doubles as the chooser title.
        context.startActivity(Intent.createChooser(intent, subject));
    }
}
