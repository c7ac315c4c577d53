/*
 * Lists the pays that the login screen passed under PAYS, and sets up a navigation drawer whose
 * rows open the other screens. The drawer's rows and the screens array are matched by position.
 * The toggle links the action bar's home button to the drawer.
 */
package ir.lordaren.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.lordaren.app.R;
import ir.lordaren.app.adapter.AdapterListviewDrawer;
import ir.lordaren.app.adapter.PaysAdapter;
import ir.lordaren.app.model.DrawerItem;
import ir.lordaren.app.model.PaysResponse;

import java.util.Arrays;

/** The signed-in employee's pays, with a navigation drawer to the other screens. */
public class MainActivity extends AppCompatActivity {

    /**
     * Key under which LoginActivity puts the PaysResponse.
     */
    static final String PAYS = "pays";

    private ActionBarDrawerToggle toggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        RecyclerView rvPays = findViewById(R.id.rv_pays);
        rvPays.setLayoutManager(new LinearLayoutManager(this));
        // Started without this extra, pays is null and the next line throws.
        PaysResponse pays = (PaysResponse) getIntent().getSerializableExtra(PAYS);
        rvPays.setAdapter(new PaysAdapter(pays.getPays(), this));

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // app_name serves as both the open and the close description of the toggle.
        toggle = new ActionBarDrawerToggle(this, drawer, R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(toggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Matches the home icon to the drawer's current open or closed state.
        toggle.syncState();

        // The pays item is this screen: a tap on it only closes the drawer.
        Class<?>[] screens = {null, PeriodsSummaryActivity.class, MessagesActivity.class};
        ListView lvDrawer = findViewById(R.id.lv_drawer);
        lvDrawer.setAdapter(new AdapterListviewDrawer(this, Arrays.asList(
                new DrawerItem(getString(R.string.pays), R.drawable.ic_pays),
                new DrawerItem(getString(R.string.periods_summary), R.drawable.ic_periods_summary),
                new DrawerItem(getString(R.string.messages), R.drawable.ic_messages))));
        // position indexes screens directly, so a new drawer row needs an entry at the same index;
        // a tap on a row past the array's end throws ArrayIndexOutOfBoundsException.
        lvDrawer.setOnItemClickListener((parent, view, position, id) -> {
            drawer.closeDrawers();
            if (screens[position] != null) {
                startActivity(new Intent(this, screens[position]));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle takes a home-button tap to open or close the drawer; other items fall through
        // to the default handling.
        return toggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
