package app.session

import app.repository.ApolloQueryRepository

class WidgetConfigUseCase(private val widgetConfigRepository: ApolloQueryRepository)
