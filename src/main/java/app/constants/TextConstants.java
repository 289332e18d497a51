package app.constants;

public abstract class TextConstants {

    public static final String titleText =
            (String) LookupKey.title.getValue();

    public static final String subtitleText =
            (String) LookupKey.subtitle.getValue();
}
