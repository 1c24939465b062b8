/*
 * Lets callers use the chat fragment's view binding under a shorter name.
 */
package app.databinding

typealias FragmentChatBinding = ai.priledex.databinding.PriledexFragmentChatBinding
