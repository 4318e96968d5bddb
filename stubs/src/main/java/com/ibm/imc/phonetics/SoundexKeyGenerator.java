package com.ibm.imc.phonetics;

/**
 * Stand-in for a key generator of the phonetics engine: Soundex keys (first letter, then the
 * digits of the following consonant groups), at most the maximum key length long.
 */
public class SoundexKeyGenerator implements IPhoneticKeyGenerator {

    private static final String CODES = "01230120022455012623010202";

    private int maximumKeyLength = 4;

    public void setMaximumKeyLength(int length) {
        maximumKeyLength = length;
    }

    public String createPhoneticKey(String word) {
        StringBuffer key = new StringBuffer();
        char last = 0;
        String upper = word.toUpperCase();
        for (int i = 0; i < upper.length() && key.length() < maximumKeyLength; i++) {
            char c = upper.charAt(i);
            if (c < 'A' || c > 'Z') {
                continue;
            }
            char code = CODES.charAt(c - 'A');
            if (key.length() == 0) {
                key.append(c);
            } else if (code != '0' && code != last) {
                key.append(code);
            }
            if (c != 'H' && c != 'W') {
                last = code;
            }
        }
        while (key.length() > 0 && key.length() < maximumKeyLength) {
            key.append('0');
        }
        return key.toString();
    }
}
