package param.model

/**
 * Writes the parameter as a "name" field followed by a "value" field.
 */
class CustomParamWriter(private val param: CustomParamInput) : j9.f_2 {
    override fun a(writer: j9.g_2) {
        writer.a("name", param.name)
        writer.a("value", param.value)
    }
}
