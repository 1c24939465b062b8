package com.melvadex.models

/**
 * One entry of "required_fields", a field name such as the Flutter side's List<String?> carries.
 */
typealias RequiredField = String
