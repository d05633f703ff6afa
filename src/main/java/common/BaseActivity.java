package common;

import androidx.appcompat.app.AppCompatActivity;

/** A screen with the theme's action bar, whose up arrow goes back. */
public abstract class BaseActivity extends AppCompatActivity {
  @Override
  public boolean onSupportNavigateUp() {
    onBackPressed();
    return true;
  }
}
