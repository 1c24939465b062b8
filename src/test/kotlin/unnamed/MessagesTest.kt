/*
 * Round-trips each message type through toList and fromList and expects an equal value back. It
 * covers a null enum field, null entries in lists and maps, nested messages and every JobType
 * value.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class MessagesTest {
    @Test
    fun eachMessageGoesToAListAndBackUnchanged() {
        val partner = PartnerParams(JobType.BIOMETRIC_KYC, "job-1", "user-1")
        val consent = ConsentInfo(canAccess = true, consentRequired = false)
        // The null inside the KE list must survive the round trip.
        val selection = IdSelection(mapOf("NG" to listOf("BVN")), mapOf("KE" to listOf("NATIONAL_ID", null)), emptyMap())
        val hosted = HostedWeb(mapOf("NG" to listOf("BVN")), mapOf("GH" to null))
        assertEquals(partner, PartnerParams.fromList(partner.toList()))
        assertEquals(PartnerParams(null, "j", "u"), PartnerParams.fromList(PartnerParams(null, "j", "u").toList()))
        assertEquals(consent, ConsentInfo.fromList(consent.toList()))
        assertEquals(selection, IdSelection.fromList(selection.toList()))
        assertEquals(hosted, HostedWeb.fromList(hosted.toList()))
        // Every enum value is tried, so none can be lost in conversion.
        JobType.values().forEach { type ->
            val request = AuthenticationRequest(type, "NG", "BVN", true, "job-1", "user-1")
            assertEquals(request, AuthenticationRequest.fromList(request.toList()))
        }
        // The response nests the partner and consent messages and leaves one field null.
        val response = AuthenticationResponse(true, "sig", "t", partner, null, consent)
        assertEquals(response, AuthenticationResponse.fromList(response.toList()))
        val config = ProductsConfigResponse(mapOf("NG" to listOf("BVN")), selection)
        assertEquals(config, ProductsConfigResponse.fromList(config.toList()))
        val services = ServicesResponse(listOf(BankCode("Access", "044")), hosted)
        assertEquals(services, ServicesResponse.fromList(services.toList()))
    }
}
