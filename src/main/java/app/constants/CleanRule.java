package app.constants;

import com.dorvilia.manager.easy.App;

public interface CleanRule {
    boolean accepts(App app, TriggerEvent event);
    String getLabel();
}
