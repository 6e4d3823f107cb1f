/*
 * Declares three XML resource ids of type byte 0x14, which Resources.getXml opens as a parser.
 */
package com.vivo.health.healthresearch;

public final class R$xml {

    private R$xml() {
    }

    public static final int backup_rules = 0x7f140000;

    public static final int data_extraction_rules = 0x7f140001;

    public static final int layout_about_preference = 0x7f140002;
}
