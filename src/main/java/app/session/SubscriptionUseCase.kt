package app.session

import upload.SubscriptionManager

class SubscriptionUseCase(private val subscriptionManager: SubscriptionManager)
