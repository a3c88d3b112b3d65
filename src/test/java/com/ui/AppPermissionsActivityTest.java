/*
 * Drives the screen end to end under Robolectric. Each test builds a PackageInfo with app and
 * component, installs it into the shadow package manager, launches the activity with the package's
 * name as its extra, and reads rows back through the adapters' getView. assertRow checks the row
 * text and its colour and style spans, and names reduces a list to its titles. filter types a
 * query and waits for the background filter to publish before the next assertion.
 */
package com.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.aaaaaach.installer.R;

/** Launches the screen, as Android does, on example apps installed into Robolectric's package manager. */
@RunWith(RobolectricTestRunner.class)
public class AppPermissionsActivityTest {
  static final String APP = "com.example.app";
  /**
   * ARGB colours as ForegroundColorSpan returns them, with the alpha byte set to ff.
   */
  static final int GREEN = 0xff00ff00, RED = 0xffff0000, CYAN = 0xff00ffff, YELLOW = 0xffffff00, WHITE = 0xffffffff;

  /**
   * The same package manager the activity asks, so installs and enabled settings made here are
   * what onCreate sees.
   */
  PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();

  static PackageInfo app(String packageName, String... permissions) {
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = packageName;
    info.requestedPermissions = permissions;
    // All flags start at zero, so every permission is ungranted unless a test sets its GRANTED
    // bit. The array's length matches, so onCreate's parallel indexing stays in range.
    info.requestedPermissionsFlags = new int[permissions.length];
    return info;
  }

  static <T extends ComponentInfo> T component(T info, String name, boolean enabled) {
    // isEnabled builds its ComponentName from packageName and name, and falls back to enabled, the
    // manifest flag, while the setting stays at its default.
    info.packageName = APP;
    info.name = name;
    info.enabled = enabled;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = APP;
    return info;
  }

  void install(PackageInfo info) {
    shadowOf(pm).installPackage(info);
  }

  static AppPermissionsActivity launch(String packageName) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppPermissionsActivity.class).putExtra("package", packageName);
    // setup takes the activity through create, start and resume, so onCreate has filled every list
    // before get returns.
    return Robolectric.buildActivity(AppPermissionsActivity.class, intent).setup().get();
  }

  static ListView list(AppPermissionsActivity activity, int id) {
    return activity.findViewById(id);
  }

  static TextView row(ListView list, int position) {
    // A null convertView asks the adapter for a fresh row view, which the tests read as a
    // TextView.
    return (TextView)list.getAdapter().getView(position, null, list);
  }

  static String text(int id) {
    return RuntimeEnvironment.getApplication().getString(id);
  }

  // Checks a row's text, its bold title's colour and, where it has one, its grey italic description.
  static void assertRow(TextView row, String title, int color, String description) {
    CharSequence text = row.getText();
    // A row without a description still ends in a newline after its title, as the service,
    // receiver and provider rows do.
    assertEquals(description == null ? title + "\n" : title + "\n" + description, text.toString());
    // The span over the first character belongs to the title; the one over the last character,
    // read below, belongs to the description.
    assertEquals(color, ((Spanned)text).getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor());
    assertEquals(Typeface.BOLD, ((Spanned)text).getSpans(0, 1, StyleSpan.class)[0].getStyle());
    if (description != null) {
      int end = text.length();
      assertEquals(0xff888888, ((Spanned)text).getSpans(end - 1, end, ForegroundColorSpan.class)[0].getForegroundColor());
      assertEquals(Typeface.ITALIC, ((Spanned)text).getSpans(end - 1, end, StyleSpan.class)[0].getStyle());
    }
  }

  // Types a query on the list, or clears the filter with a null one; the filter works on its own
  // thread and publishes through the main looper.
  static void filter(ListView list, String query) throws InterruptedException {
    ItemArrayAdapter<?> adapter = (ItemArrayAdapter<?>)list.getAdapter();
    // The filters publish by replacing items with a new list, so a change of reference marks that
    // the results have arrived.
    List<?> before = adapter.items;
    if (query == null)
      adapter.getFilter().filter(null);
    else
      list.setFilterText(query);
    // Runs at most 500 rounds of 10 ms, about five seconds, and each idle runs the main-looper
    // messages that carry the published results. On timeout it returns quietly, and the next
    // assertion reports the failure.
    for (int i = 0; i < 500 && adapter.items == before; i++) {
      Thread.sleep(10);
      shadowOf(getMainLooper()).idle();
    }
  }

  static List<String> names(ListView list) {
    List<String> names = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getCount(); i++)
      names.add(row(list, i).getText().toString().split("\n")[0]);
    return names;
  }

  @Test
  public void permissionListShowsGrantedStateAndDescription() {
    // Only the first permission is granted. Titles keep just the last dotted segment, so two rows
    // read CAMERA.
    PackageInfo info = app(APP, "android.permission.CAMERA", "com.android.vending.BILLING", "chelpa.disabled.android.permission.CAMERA");
    info.requestedPermissionsFlags[0] = PackageInfo.REQUESTED_PERMISSION_GRANTED;
    install(info);
    PermissionInfo camera = new PermissionInfo();
    camera.name = "android.permission.CAMERA";
    camera.nonLocalizedDescription = "take pictures";
    shadowOf(pm).addPermissionInfo(camera);

    ListView permissions = list(launch(APP), R.id.permissions);
    assertEquals(3, permissions.getAdapter().getCount());
    assertRow(row(permissions, 0), "CAMERA", GREEN, "take pictures");
    // BILLING has no PermissionInfo, so its row falls back to the permission_not_descr string.
    assertRow(row(permissions, 1), "BILLING", RED, text(R.string.permission_not_descr));
    // a disabled permission is looked up under its system name
    assertRow(row(permissions, 2), "CAMERA", RED, "take pictures");
  }

  @Test
  public void activityListShowsEnabledAdAndDisabledActivities() {
    PackageInfo info = app(APP);
    info.activities = new ActivityInfo[] {
        component(new ActivityInfo(), "com.example.app.Main", true),
        component(new ActivityInfo(), "com.google.android.gms.ads.AdActivity", true),
        component(new ActivityInfo(), "com.example.app.Hidden", true) };
    install(info);
    // The package manager's setting overrides the manifest's enabled flag, so Hidden turns red
    // while Main stays cyan.
    pm.setComponentEnabledSetting(new ComponentName(APP, "com.example.app.Hidden"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);

    ListView activities = list(launch(APP), R.id.activities);
    assertEquals(3, activities.getAdapter().getCount());
    assertRow(row(activities, 0), "com.example.app.Main", CYAN, text(R.string.activity_descr));
    // The ads prefix match turns the row yellow and swaps in the ads description.
    assertRow(row(activities, 1), "com.google.android.gms.ads.AdActivity", YELLOW, text(R.string.activity_ads_descr));
    assertRow(row(activities, 2), "com.example.app.Hidden", RED, text(R.string.activity_descr));
  }

  @Test
  public void componentListShowsSectionsColouredByState() {
    PackageInfo info = app(APP, "android.permission.CAMERA");
    info.requestedPermissionsFlags[0] = PackageInfo.REQUESTED_PERMISSION_GRANTED;
    info.activities = new ActivityInfo[] { component(new ActivityInfo(), "com.example.app.Main", true) };
    info.services = new ServiceInfo[] { component(new ServiceInfo(), "com.example.app.Sync", false) };
    info.receivers = new ActivityInfo[] { component(new ActivityInfo(), "com.example.app.Boot", true) };
    info.providers = new ProviderInfo[] { component(new ProviderInfo(), "com.example.app.Files", true) };
    install(info);

    ListView components = list(launch(APP), R.id.components);
    // Five headers plus one row per section make ten rows, with the headers at positions 0, 2, 4,
    // 6 and 8.
    assertEquals(10, components.getAdapter().getCount());
    int[] headers = { R.string.header_activities, R.string.header_permissions, R.string.header_services, R.string.header_receivers, R.string.header_providers };
    for (int i = 0; i < headers.length; i++) {
      TextView header = row(components, 2 * i);
      assertEquals(text(headers[i]), header.getText().toString());
      assertEquals(WHITE, ((Spanned)header.getText()).getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor());
      assertEquals(0xff444444, ((ColorDrawable)header.getBackground()).getColor());
    }
    assertRow(row(components, 1), "com.example.app.Main", CYAN, text(R.string.activity_descr));
    assertRow(row(components, 3), "android.permission.CAMERA", GREEN, text(R.string.permission_not_descr));
    // Sync is disabled in the manifest and has no setting, so it is red. Rows outside the
    // activities and permissions sections carry no description.
    assertRow(row(components, 5), "com.example.app.Sync", RED, null);
    assertRow(row(components, 7), "com.example.app.Boot", CYAN, null);
    // An enabled provider shows green while an enabled receiver shows cyan, so colour follows the
    // section as well as the state.
    assertRow(row(components, 9), "com.example.app.Files", GREEN, null);
  }

  @Test
  public void filtersSearchTheFullListAndKeepHeaders() throws InterruptedException {
    PackageInfo info = app(APP, "android.permission.CAMERA", "android.permission.INTERNET");
    info.activities = new ActivityInfo[] {
        component(new ActivityInfo(), "com.example.app.Main", true),
        component(new ActivityInfo(), "com.example.app.Settings", true) };
    install(info);
    AppPermissionsActivity activity = launch(APP);

    ListView permissions = list(activity, R.id.permissions);
    // Matching ignores case: "camera" finds CAMERA and "SETTINGS" finds Settings.
    filter(permissions, "camera");
    assertEquals(List.of("CAMERA"), names(permissions));
    filter(permissions, "internet");
    assertEquals(List.of("INTERNET"), names(permissions));
    // A null query brings back the full list kept in allItems.
    filter(permissions, null);
    assertEquals(List.of("CAMERA", "INTERNET"), names(permissions));

    ListView activities = list(activity, R.id.activities);
    filter(activities, "SETTINGS");
    assertEquals(List.of("com.example.app.Settings"), names(activities));
    filter(activities, "main");
    assertEquals(List.of("com.example.app.Main"), names(activities));
    filter(activities, null);
    assertEquals(2, activities.getAdapter().getCount());

    ListView components = list(activity, R.id.components);
    filter(components, "settings");
    // Every header stays, even for sections with no match, and both permissions drop out because
    // neither contains the query.
    assertEquals(List.of(text(R.string.header_activities), "com.example.app.Settings", text(R.string.header_permissions),
        text(R.string.header_services), text(R.string.header_receivers), text(R.string.header_providers)), names(components));
    filter(components, null);
    // Five headers, two activities and two permissions.
    assertEquals(9, components.getAdapter().getCount());
  }

  @Test
  public void anotherLaunchReplacesThePermissionListAndAnUnknownAppGivesEmptyLists() {
    install(app(APP, "android.permission.CAMERA"));
    install(app("com.example.other", "android.permission.INTERNET"));
    launch(APP);
    AppPermissionsActivity other = launch("com.example.other");
    // The static field follows the newest launch, and its list holds only the other package's
    // permission.
    assertSame(AppPermissionsActivity.permissionAdapter, list(other, R.id.permissions).getAdapter());
    assertEquals(List.of("INTERNET"), names(list(other, R.id.permissions)));

    // No such package exists, so getPackageInfo throws and all three lists are empty, component
    // headers included.
    AppPermissionsActivity unknown = launch("com.example.missing");
    assertEquals(0, list(unknown, R.id.permissions).getAdapter().getCount());
    assertEquals(0, list(unknown, R.id.activities).getAdapter().getCount());
    assertEquals(0, list(unknown, R.id.components).getAdapter().getCount());
  }
}
