/*
 * Checks, for each JSON model, that its Moshi adapter writes an exact JSON text, reads it back to
 * an equal value, and reports bad input in a fixed form. The shared check helper does the round
 * trip and then feeds it two bad inputs. The first is an object holding only an unknown key. The
 * second, used only where the first required key has a string value, sets that key to an explicit
 * null. Each error message must have exactly one line per required key, so optional keys must
 * never show up in it.
 */
package com.melvadex.models

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class JsonAdaptersTest {
    private val moshi = Moshi.Builder().build()

    /** Moshi finds the hand-written adapter, which writes [json] and reads it back, and names each required key. */
    private fun <T> check(type: Class<T>, value: T, json: String, vararg required: String) {
        val adapter = moshi.adapter(type)
        // Properties that are null, such as testData in the first case, must be left out of the
        // written JSON for this exact comparison to pass.
        assertEquals(json, adapter.toJson(value))
        assertEquals(value, adapter.fromJson(json))
        // The unknown key carries an array, so the adapter must skip a nested value and still
        // report every required key as missing.
        val missing = assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"unknown":[1]}""") }.message!!
        // Example: BankCode requires name and code, so its message has exactly two lines.
        assertEquals(required.size, missing.lines().size)
        required.forEach { assertTrue(missing, missing.contains("'$it'") && missing.contains("missing")) }
        // An explicit null is reported once, as null, not also as missing (a null boolean fails in Moshi's own adapter).
        if (!json.contains("\"${required[0]}\":\"")) return
        // For BankCode the null name takes the first line and the still absent code takes the
        // second, so the line count again equals the number of required keys.
        val nulled = assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"${required[0]}":null}""") }.message!!
        assertEquals(required.size, nulled.lines().size)
        assertTrue(nulled, nulled.lines()[0].contains("'${required[0]}'") && nulled.lines()[0].contains("was null"))
    }

    @Test
    fun eachAdapterReadsWritesAndNamesEveryMissingProperty() {
        // Only label is required here, since required_fields and id_number_regex are optional, and
        // test_data is absent from the text because testData is null.
        check(AvailableIdType::class.java, AvailableIdType(label = "Passport", requiredFields = listOf("id_number"), testData = null, idNumberRegex = "^A\\d+$"),
            """{"label":"Passport","required_fields":["id_number"],"id_number_regex":"^A\\d+$"}""", "label")
        check(BankCode::class.java, BankCode("Access", "044"), """{"name":"Access","code":"044"}""", "name", "code")
        check(BvnTotpResponse::class.java, BvnTotpResponse("sent", listOf(mapOf("sms" to "080****1234")), "s1", "sig", true, "2024-01-01"),
            """{"message":"sent","modes":[{"sms":"080****1234"}],"session_id":"s1","signature":"sig","success":true,"timestamp":"2024-01-01"}""",
            "message", "modes", "session_id", "signature", "success", "timestamp")
        check(Config::class.java, Config("p1", "tok", "https://prod.example", "https://test.example"),
            """{"partner_id":"p1","auth_token":"tok","prod_lambda_url":"https://prod.example","test_lambda_url":"https://test.example"}""",
            "partner_id", "auth_token", "prod_lambda_url", "test_lambda_url")
        check(ConsentInfo::class.java, ConsentInfo(canAccess = true, consentRequired = false),
            """{"can_access":true,"consent_required":false}""", "can_access", "consent_required")
        val status = """{"timestamp":"t","job_complete":true,"job_success":false,"code":"2302"}"""
        // Both job status types share one JSON text; result, history and image links are null and
        // therefore absent from it.
        check(EnhancedDocumentVerificationJobStatusResponse::class.java,
            EnhancedDocumentVerificationJobStatusResponse("t", true, false, "2302", null, null, null), status,
            "timestamp", "job_complete", "job_success", "code")
        check(SmartSelfieJobStatusResponse::class.java, SmartSelfieJobStatusResponse("t", true, false, "2302", null, null, null), status,
            "timestamp", "job_complete", "job_success", "code")
        // Only error is required in Details, so code may be missing without an error line for it.
        check(SmileIDException.Details::class.java, SmileIDException.Details("2203", "bad id"), """{"code":"2203","error":"bad id"}""", "error")
    }

    @Test
    fun optionalPartsDefaultOrReadThrough() {
        // An absent required_fields reads as an empty list rather than null.
        assertEquals(emptyList<RequiredField>(), moshi.adapter(AvailableIdType::class.java).fromJson("""{"label":"X"}""")!!.requiredFields)
        val status = moshi.adapter(SmartSelfieJobStatusResponse::class.java).fromJson(
            """{"timestamp":"t","job_complete":true,"job_success":true,"code":"0","result":{"a":1},"history":[{"b":2},null],"image_links":{}}""")!!
        assertEquals(2, status.history!!.size)
        // history keeps its null second element, and image_links reads as a non-null value even
        // though the object is empty.
        assertTrue(status.result != null && status.imageLinks != null && status.history!![1] == null)
    }
}
