/*
 * Receives WeChat SDK callbacks: creation and each new intent go to the shared App.wxApi, which
 * calls back onReq or onResp here. A successful authorization is forwarded to MainActivity with
 * its code, and every path finishes the activity.
 */
package club.miletor.android.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import club.miletor.android.App
import club.miletor.android.MainActivity
import club.miletor.android.R
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val iwxapi = App.wxApi
        iwxapi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val iwxapi = App.wxApi
        iwxapi.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {
        // Incoming requests are not handled; the activity simply closes.
        finish()
    }

    /**
     * 微信通信结果处理
     * 微信通信类型：
     * 1 授权的返回结果
     * 5 支付微信后跳转APP的返回结果
     */
    override fun onResp(res: BaseResp) {
        // Only an authorization response with error code 0 is forwarded; failed or cancelled
        // authorizations just close.
        if (res.type == ConstantsAPI.COMMAND_SENDAUTH && res.errCode == 0) {
            val intent = Intent(this, MainActivity::class.java)
            val extras = Bundle().also {
                it.putString(
                    "code",
                    (res as SendAuth.Resp).code
                )
            }
            intent.run {
                // Each forwarded intent also carries the current time in milliseconds under a key
                // from string resources.
                putExtra(getString(R.string.return_intent_key), System.currentTimeMillis())
                putExtras(extras)
                startActivity(this)
            }
        }
        finish()
    }
}
