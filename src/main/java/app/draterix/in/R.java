package app.draterix.in;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int black=0x7f050021;

    public static final int black_shade=0x7f050022;

    public static final int ic_launcher_background=0x7f05005f;

    public static final int purple_200=0x7f050250;

    public static final int purple_500=0x7f050251;

    public static final int purple_700=0x7f050252;

    public static final int teal_200=0x7f05025f;

    public static final int teal_700=0x7f050260;

    public static final int white=0x7f050263;
  }

  public static final class drawable {
    private drawable() {}

    public static final int ic_launcher_background=0x7f070083;

    public static final int ic_launcher_foreground=0x7f070084;
  }

  public static final class id {
    private id() {}

    public static final int WebView_Durood_Sharif=0x7f08000e;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_main=0x7f0b001c;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher=0x7f0d0000;

    public static final int ic_launcher_adaptive_back=0x7f0d0001;

    public static final int ic_launcher_adaptive_fore=0x7f0d0002;

    public static final int ic_launcher_foreground=0x7f0d0003;

    public static final int ic_launcher_round=0x7f0d0004;
  }

  public static final class string {
    private string() {}

    public static final int app_name=0x7f0f001c;
  }

  public static final class style {
    private style() {}

    public static final int Theme_DrateRix=0x7f100201;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules=0x7f120000;

    public static final int data_extraction_rules=0x7f120001;
  }
}
