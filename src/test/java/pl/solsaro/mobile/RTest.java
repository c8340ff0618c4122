/*
 * Robolectric tests that check the generated R class against the packaged resources: the
 * manifest's label, icon and theme match R ids, every field of each nested R class resolves to a
 * resource of that type and name, and sample ids load their expected values. All tests share one
 * Application and its Resources, taken from the runtime environment when each test instance is
 * built.
 */
package pl.solsaro.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void appStartsWithManifestLabelIconAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void everyIdInRNamesAResourceOfItsTypeAndName() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Entry names may contain dots, which R field names carry as underscores, so an entry like
        // Theme.App must match the field Theme_App.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }

  @Test
  public void resourcesLoadThroughTheirIds() throws Exception {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertNotNull(res.getDrawable(R.drawable.assets_logo, null));
    try (InputStream raw = res.openRawResource(R.raw.keep)) {
      // The raw resource is expected to be empty, so the first read already returns -1.
      assertEquals(-1, raw.read());
    }
    TypedArray theme = new ContextThemeWrapper(app, R.style.AppTheme)
        .obtainStyledAttributes(new int[] {android.R.attr.colorPrimary});
    // Index 0 is colorPrimary, the only attribute requested; the default 0 applies only if the
    // theme leaves it unset.
    assertEquals(res.getColor(R.color.colorPrimary, null), theme.getColor(0, 0));
    theme.recycle();
    // The id one past app_name is expected to name no string, so the lookup must throw.
    assertThrows(Resources.NotFoundException.class, () -> res.getString(R.string.app_name + 1));
  }
}
