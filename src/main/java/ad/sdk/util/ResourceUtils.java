package ad.sdk.util;

import android.content.Context;

/** Looks the SDK's resources up by name in the host app's package, so the SDK needs no R class of its own. */
public class ResourceUtils {
    public static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getString(Context context, String name) {
        int id = getIdentifier(context, name, "string");
        return id == 0 ? name : context.getString(id);
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getResourceId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }
}
