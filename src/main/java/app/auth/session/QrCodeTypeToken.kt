/*
 * Gives Gson the QRCode type for parsing URL-decoded QR payloads.
 */
package app.auth.session

import com.valdavo.android.sdk.model.QRCode
import com.google.gson.reflect.TypeToken

class QrCodeTypeToken : TypeToken<QRCode>()
