package com.renvafen.tms.presentation.delivery

// Bound reference to the view model's receiver ID number setter.
internal fun DeliveryConfirmReceiverCedulaHandler(viewModel: DeliveryConfirmViewModel): (String) -> Unit =
    viewModel::onReceiverCedulaChange
