package param.model

/**
 * Data class, so inputs with equal name and value compare equal.
 */
data class CustomParamInput(val name: String, val value: String) : h9.k_2
