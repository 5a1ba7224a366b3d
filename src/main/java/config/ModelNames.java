/*
 * Five fixed model name strings, held as exact text including hyphens.
 */
package config;

public class ModelNames {
    public static final String MODEL_LSW_5 = "LSW-5";
    public static final String MODEL_LS4G_5 = "LS4G-5";
    public static final String MODEL_EMH_2 = "EMH-2";
    public static final String MODEL_EMH_2S = "EMH-2S";
    public static final String MODEL_EMB_2 = "EMB-2";
}
