/*
 * Receives WeChat SDK callbacks after a WeChat payment: creation and each new intent go to the
 * shared App.wxApi, which calls back onReq or onResp here. A payment response is forwarded to
 * MainActivity with its result code, and every path finishes the activity.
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
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    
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
    
    // 微信发送的请求将回调到onReq方法
    override fun onReq(baseReq: BaseReq?) {
        finish()
    }
    
    /**
     * 微信通信结果处理
     * 微信通信类型：
     * 1 授权的返回结果
     * 5 支付微信后跳转APP的返回结果
     */
    override fun onResp(baseResp: BaseResp) {
        // Any payment response is forwarded, whatever its error code, so MainActivity receives
        // failures and cancellations too.
        if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val intent = Intent(this, MainActivity::class.java)
            val extras = Bundle().also {
                // The SDK error code is passed as-is; 0 means success.
                it.putInt("weChatPlayState", baseResp.errCode)
            }
            intent.run {
                putExtra(getString(R.string.return_intent_key), System.currentTimeMillis())
                putExtras(extras)
                startActivity(this)
            }
        }
        // Responses of other types reach only this line.
        finish()
    }
}
