package datasource

// The name ColorsConfigurationRepository imports.

typealias ColorsConfigurationLocalDataSource = storage.ModelStore
