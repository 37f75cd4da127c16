/*
 * Lets a node expose an optional footer node, or null for none.
 */
package com.chad.library.adapter.base.entity.node

interface NodeFooterImp {
    val footerNode: BaseNode?
}
