/*
 * Forwards the intent this activity received to MainActivity, stamped with the current time, then
 * closes itself.
 */
package club.miletor.android

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

// 伪分享页
class ShareActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setClass keeps the intent's action, data and extras, so shared content reaches
        // MainActivity unchanged.
        intent.setClass(this, MainActivity::class.java).putExtra(
            getString(R.string.return_intent_key),
            System.currentTimeMillis()
        )
        startActivity(intent)
        finish()
    }
}
