package com.renvafen.tms.presentation.delivery

// Bound reference to the view model's receiver name setter.
internal fun DeliveryConfirmReceiverNameHandler(viewModel: DeliveryConfirmViewModel): (String) -> Unit =
    viewModel::onReceiverNameChange
