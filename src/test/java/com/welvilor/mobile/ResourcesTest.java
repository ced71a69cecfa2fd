/*
 * Robolectric tests check that the generated R constants agree with the packaged resources: each R
 * field maps to a resource of matching type and entry name, key values and manifest attributes
 * resolve, the app theme supplies colorPrimary, and every drawable, mipmap and raw resource loads.
 */
package com.welvilor.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void everyFieldOfRNamesAResourceOfItsTypeAndName() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // R fields are static, so reading them needs no instance; getFields returns only public
        // fields.
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Entry names may contain dots that become underscores in the field name, so an entry
        // "a.b" is compared as "a_b".
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }

  @Test
  public void valuesManifestAndThemeResolve() {
    assertEquals("mobile", res.getString(R.string.app_name));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.AppTheme, true);
    TypedValue value = new TypedValue();
    // With resolveRefs true, a theme attribute that points at a color yields that color's resource
    // id in value.
    assertTrue(theme.resolveAttribute(android.R.attr.colorPrimary, value, true));
    assertEquals(R.color.colorPrimary, value.resourceId);
  }

  @Test
  public void everyDrawableAndMipmapLoadsAndEveryRawOpens() throws Exception {
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
      for (Field field : type.getFields()) {
        assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
      }
    }
    for (Field field : R.raw.class.getFields()) {
      // Try-with-resources closes each stream after the check.
      try (InputStream in = res.openRawResource(field.getInt(null))) {
        assertNotNull(in);
      }
    }
  }
}
