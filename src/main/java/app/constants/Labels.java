package app.constants;

public abstract class Labels {

    public static final String labelOne =
            (String) LabelSources.labelOne.getValue();

    public static final String labelTwo =
            (String) LabelSources.labelTwo.getValue();

    public static final String labelThree =
            (String) LabelSources.labelThree.getValue();

    public static final String labelFour =
            (String) LabelSources.labelFour.getValue();

    public static final String labelFive =
            (String) LabelSources.labelFive.getValue();

    public static final String labelSix =
            (String) LabelSources.labelSix.getValue();

    public static final String labelSeven =
            (String) LabelSources.labelSeven.getValue();
}
