package view.bounds;

import primaryjson.RectJson;

import android.view.View;

import org.json.JSONObject;

public final class ViewBounds {

    public final int[] location;
    public final int kind;

    public ViewBounds(int kind) {
        this.kind = kind;
        this.location = new int[2];
    }

    // Position on screen and size of the view as JSON; a null view gives all zeros.
    public final JSONObject toJson(View view) {
        switch (kind) {
            case 0:
                if (view == null) {
                    return RectJson.create(0, 0, 0, 0);
                } else {
                    int width = view.getWidth();
                    int height = view.getHeight();
                    view.getLocationOnScreen(location);
                    return RectJson.create(location[0], location[1], width, height);
                }
            case 1:
                if (view == null) {
                    return secondaryjson.RectJson.create(0, 0, 0, 0);
                } else {
                    int width = view.getWidth();
                    int height = view.getHeight();
                    view.getLocationOnScreen(location);
                    return secondaryjson.RectJson.create(location[0], location[1], width, height);
                }
            default:
                if (view == null) {
                    return tertiaryjson.RectJson.create(0, 0, 0, 0);
                } else {
                    int width = view.getWidth();
                    int height = view.getHeight();
                    view.getLocationOnScreen(location);
                    return tertiaryjson.RectJson.create(location[0], location[1], width, height);
                }
        }
    }
}
