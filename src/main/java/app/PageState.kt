/*
 * Holds a page's display state: a type, an optional message and error, and a load type that
 * defaults to FETCH. Equality and hashCode cover all four fields, so two states with the same
 * contents compare equal.
 */
package app

import com.welsalia.base.arch.LoadType
import com.welsalia.base.arch.PageStateType

class PageState(
    @JvmField val pageStateType: PageStateType,
    @JvmField var msg: String? = null,
    @JvmField var throwable: Throwable? = null,
    @JvmField var loadType: LoadType = LoadType.FETCH
) : Cloneable {

    /**
     * Made public so callers can copy a state. Object.clone copies fields shallowly, so the copy
     * shares msg and throwable with the original.
     */
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Changes this instance and returns it for chaining, so every holder of a shared state sees
     * the new load type; clone first to keep the original unchanged.
     */
    fun setLoadType(loadType: LoadType): PageState {
        this.loadType = loadType
        return this
    }

    override fun toString(): String {
        return "PageState(pageStateType=$pageStateType, msg=$msg, throwable=$throwable, loadType=$loadType)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageState) return false

        if (pageStateType != other.pageStateType) return false
        if (msg != other.msg) return false
        if (throwable != other.throwable) return false
        if (loadType != other.loadType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pageStateType.hashCode()
        // A null msg or throwable adds 0, which matches equals treating two nulls as equal.
        result = 31 * result + (msg?.hashCode() ?: 0)
        result = 31 * result + (throwable?.hashCode() ?: 0)
        result = 31 * result + loadType.hashCode()
        return result
    }
}
