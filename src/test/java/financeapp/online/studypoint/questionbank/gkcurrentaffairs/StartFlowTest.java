/*
 * Follows the app's start path. It covers the permission screen built on Dexter, the two splash
 * screens with their more-apps grid, the home buttons and the exit chain, and ads that do not load
 * in these tests. The more-apps list comes from the inherited server field, whose tokens and
 * requests are inspected, and from a cached copy in PreferencesUtils that tests age or clear.
 * Static fields such as listName, SecFb and FourFb, along with Dexter's singleton, carry state
 * between screens and tests, so tests reset them before relying on them.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.AllMatuhs.Matuus_Activity;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current.DateActivity;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current.FireApp;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current.MainActivity;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.GoveJobs.Category_Activity;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.GoveJobs.Faviouaret_Activity;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Oneliner.onelinergkmain;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Oneliner.theorycat;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata.Activity.BackActvity;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata.Activity.Exit_Activity;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata.Activity.First_Start_Activity;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata.Activity.Permissions_Activity;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata.Activity.Sec_Start_Activity;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata.Glob;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata.PreferencesUtils;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.activity.Home_Activity;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StartFlowTest extends AppTestBase {
    /**
     * The order here matches the results array handed to DexterActivity in the refusal test.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Dexter keeps a static instance field, so clearing it by reflection before each test stops
     * one test's request state from reaching the next.
     */
    @Before
    public void resetDexter() throws Exception {
        Field instance = Dexter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void appStartsOnThePermissionScreen() {
        Activity launcher = start(Permissions_Activity.class, new Intent());
        // The Application must be FireApp, and Firebase must be initialised by the time the first
        // screen exists.
        assertTrue(RuntimeEnvironment.getApplication() instanceof FireApp);
        assertFalse(FirebaseApp.getApps(launcher).isEmpty());
        assertTrue(launcher.findViewById(R.id.permission_done_btn).isShown());
    }

    @Test
    public void grantedPermissionIsSavedAndLaterStartsSkipAhead() throws Exception {
        // With both permissions already granted, the done button saves myper under permissiondone
        // and moves on to First_Start_Activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Activity permissions = start(Permissions_Activity.class, new Intent());
        permissions.findViewById(R.id.permission_done_btn).performClick();
        idle();
        assertTrue(permissions.getSharedPreferences("permissiondone", 0).getBoolean("myper", false));
        assertEquals(First_Start_Activity.class, next(permissions).getClass());

        // A later start sees the saved flag, finishes at once and forwards to
        // First_Start_Activity.
        Activity later = start(Permissions_Activity.class, new Intent());
        assertTrue(later.isFinishing());
        assertEquals(First_Start_Activity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedPermissionAsksAgain() {
        Activity permissions = start(Permissions_Activity.class, new Intent());
        permissions.findViewById(R.id.permission_done_btn).performClick();
        idle();
        // Without grants, the click starts DexterActivity. It is started by hand from the recorded
        // intent and given a denial for both permissions, with 42 as the request code.
        Intent request = shadowOf(permissions).getNextStartedActivity();
        DexterActivity dexter = start(DexterActivity.class, request);
        dexter.onRequestPermissionsResult(42, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("Please Give permission to access This App", ShadowToast.getTextOfLatestToast());
        // After the denial toast, the permission screen stays open to ask again.
        assertFalse(permissions.isFinishing());
    }

    @Test
    public void firstStartSendsTheTokenOnceAndCachesTheMoreAppsList() throws Exception {
        final First_Start_Activity first = start(First_Start_Activity.class, new Intent());
        final RecyclerView grid = first.findViewById(R.id.grid_More_Apps);
        // The grid fills from a background fetch, so the test waits until the adapter is set and a
        // token has reached the server.
        waitFor(() -> grid.getAdapter() != null && !server.tokens.isEmpty());
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("Hindi Grammar Quiz", First_Start_Activity.listName.get(0));
        assertEquals("https://apps.example/privacy", Glob.privacy_link);
        // Exactly one token is recorded, and it equals the app_name string.
        assertEquals("[" + first.getString(R.string.app_name) + "]", server.tokens.toString());

        // The request count is taken before a second start, so the test can show that the cached
        // list is reused without another request.
        int requests = server.requests.size();
        First_Start_Activity again = start(First_Start_Activity.class, new Intent());
        // Sleeping and then idling give any background fetch time to finish, so an absent request
        // is not merely a late one.
        Thread.sleep(300);
        idle();
        assertEquals(3, ((RecyclerView) again.findViewById(R.id.grid_More_Apps)).getAdapter().getItemCount());
        assertEquals(requests, server.requests.size());
    }

    @Test
    public void aCopyOlderThanSixHoursIsFetchedAgain() throws Exception {
        PreferencesUtils pref = PreferencesUtils.getInstance(RuntimeEnvironment.getApplication());
        // A one-app copy is stamped 7 × 3600 × 1000 = 25,200,000 ms ago in dd-MM-yyyy HH:mm:ss
        // form, which is older than six hours. The three-item grid and the splash_27 request prove
        // it was fetched again.
        pref.setPrefString("splash1_json", "{\"data\": [{\"application_name\": \"Old\", \"application_link\": \"x\", \"icon\": \"y\"}]}");
        pref.setPrefString("time_of_get_app_splash", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - 7 * 3600 * 1000L)));
        First_Start_Activity first = start(First_Start_Activity.class, new Intent());
        final RecyclerView grid = first.findViewById(R.id.grid_More_Apps);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        assertTrue(server.requests.contains("/splash_27/" + Glob.appID));
    }

    @Test
    public void anUnreachableMoreAppsServerLeavesTheGridEmpty() throws Exception {
        // With the server stopped, the grid gets no adapter and splash1_json stays empty.
        server.stop();
        First_Start_Activity first = start(First_Start_Activity.class, new Intent());
        Thread.sleep(300);
        idle();
        assertNull(((RecyclerView) first.findViewById(R.id.grid_More_Apps)).getAdapter());
        assertEquals("", PreferencesUtils.getInstance(first).getPrefString("splash1_json"));
    }

    @Test
    public void startButtonsLeadThroughTheSecondSplashToHome() throws Exception {
        First_Start_Activity first = start(First_Start_Activity.class, new Intent());
        first.findViewById(R.id.app_first_start_btn).performClick();
        Activity second = next(first);
        assertEquals(Sec_Start_Activity.class, second.getClass());
        RecyclerView list = second.findViewById(R.id.grid_More_Apps);
        // The second splash shows the static listName that the first splash filled.
        assertEquals(First_Start_Activity.listName.size(), list.getAdapter().getItemCount());
        second.findViewById(R.id.app_first_start_btn).performClick();
        assertEquals(Home_Activity.class, next(second).getClass());
    }

    @Test
    public void homeButtonsOpenTheirScreensAndBackReturnsToTheSecondSplash() throws Exception {
        // buttons and screens are parallel arrays, and every click is made on the same home
        // instance.
        int[] buttons = {R.id.currentaffair, R.id.quizecateg, R.id.randomgk, R.id.mathusformlua, R.id.govejjobd, R.id.faviourate};
        Class<?>[] screens = {MainActivity.class, theorycat.class, onelinergkmain.class, Matuus_Activity.class,
                Category_Activity.class, Faviouaret_Activity.class};
        Home_Activity home = start(Home_Activity.class, new Intent());
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i], next(home).getClass());
        }
        home.onBackPressed();
        assertEquals(Sec_Start_Activity.class, next(home).getClass());
    }

    @Test
    public void adsAreTimedButNoneLoadsHere() {
        start(First_Start_Activity.class, new Intent());
        // No interstitial is loaded after First_Start_Activity starts.
        assertFalse(First_Start_Activity.mInterstitialAdMob.isLoaded());
        // FourFb is set true before MainActivity starts and must still be true after five seconds
        // of main-looper time, which runs any task MainActivity posted with a delay.
        DateActivity.FourFb = true;
        start(MainActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(DateActivity.FourFb);
    }

    @Test
    public void backFromTheSecondSplashShowsTheExitListThenClosesTheApp() throws Exception {
        Sec_Start_Activity second = start(Sec_Start_Activity.class, new Intent());
        // SecFb is cleared first, so the next assertion proves that onBackPressed set it.
        Sec_Start_Activity.SecFb = false;
        second.onBackPressed();
        assertTrue(Sec_Start_Activity.SecFb);
        Activity exit = next(second);
        assertEquals(Exit_Activity.class, exit.getClass());
        final RecyclerView list = exit.findViewById(R.id.grid_More_Apps);
        waitFor(() -> list.getAdapter() != null);
        // Exit_Activity keeps its own static listName, and its second name is checked once the
        // adapter appears.
        assertEquals("Science GK Quiz", Exit_Activity.listName.get(1));
        // Back from the exit list opens BackActvity, which is already finishing when checked.
        exit.onBackPressed();
        Activity back = next(exit);
        assertEquals(BackActvity.class, back.getClass());
        assertTrue(back.isFinishing());
    }
}
