// Stands for AndroidX activity's ActivityResultContracts, one kind each: 1 GetContent (mime type -> Uri),
// 2 RequestMultiplePermissions (String[] -> Map), 3 RequestPermission (String -> Boolean),
// 4 StartActivityForResult (Intent -> c.ActivityResultData).
package activityresult;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import c.ActivityResultData;

import java.util.LinkedHashMap;

public final class ResultContract {
    public final int kind;

    public ResultContract(int kind) {
        this.kind = kind;
    }

    /** The permissions a permission kind asks for; null for the kinds that start an activity. */
    public String[] permissions(Object input) {
        if (kind == 2) {
            return (String[]) input;
        }
        return kind == 3 ? new String[]{(String) input} : null;
    }

    public Intent createIntent(Object input) {
        if (kind == 1) {
            return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType((String) input);
        }
        return (Intent) input;
    }

    public Object parseResult(int resultCode, Intent data) {
        if (kind == 1) {
            return data == null || resultCode != -1 ? null : data.getData();
        }
        return new ActivityResultData(resultCode, data);
    }

    public Object parsePermissions(String[] permissions, int[] grantResults) {
        if (kind == 3) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    return Boolean.TRUE;
                }
            }
            return Boolean.FALSE;
        }
        LinkedHashMap<String, Boolean> results = new LinkedHashMap<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            results.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        return results;
    }

    /** The answer without asking when every permission is already granted, else null. */
    public Object synchronousResult(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
        }
        if (kind == 3) {
            return Boolean.TRUE;
        }
        LinkedHashMap<String, Boolean> results = new LinkedHashMap<>();
        for (String permission : permissions) {
            results.put(permission, Boolean.TRUE);
        }
        return results;
    }
}
