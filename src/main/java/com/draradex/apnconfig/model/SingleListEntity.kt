/*
 * Carries the data for one entry of a selectable list: a type code, key, display text, value,
 * extra info, selection flag, image resource, text colour and text size. The many constructors
 * differ only in which fields they take, and each fills the rest with fixed defaults. Instances
 * pass between Android components through a Parcel. writeToParcel writes the fields in one fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.draradex.apnconfig.model

import android.os.Parcel
import android.os.Parcelable

class SingleListEntity : Parcelable {

    var type: Int
    var key: String?
    var text: String?
    var value: String?
    var isSelected: Boolean
    var otherInfo: String?
    var imgRes: Int
    var textColor: Int
    /**
     * Has its own initializer because only the full constructor and the Parcel constructor assign
     * it; every other constructor leaves it at 0f.
     */
    var textSize = 0f

    /**
     * Sets every field from its arguments; besides the Parcel constructor, this is the only one
     * that accepts textSize.
     */
    constructor(
        type: Int,
        key: String?,
        text: String?,
        value: String?,
        otherInfo: String?,
        isSelected: Boolean,
        imgRes: Int,
        textColor: Int,
        textSize: Float
    ) {
        this.type = type
        this.key = key
        this.text = text
        this.value = value
        this.otherInfo = otherInfo
        this.isSelected = isSelected
        this.imgRes = imgRes
        this.textColor = textColor
        this.textSize = textSize
    }

    /**
     * The shorter constructors share these defaults: key and otherInfo become "", imgRes -1 and
     * textColor 0. Constructors without a type argument use -1, and those without a value argument
     * use "".
     */
    constructor(type: Int, text: String?, value: String?, isSelected: Boolean) {
        this.type = type
        key = ""
        this.text = text
        this.value = value
        otherInfo = ""
        this.isSelected = isSelected
        imgRes = -1
        textColor = 0
    }

    constructor(type: Int, text: String?, value: String?) {
        this.type = type
        key = ""
        this.text = text
        this.value = value
        otherInfo = ""
        isSelected = false
        imgRes = -1
        textColor = 0
    }

    /**
     * Overloads with the same number of arguments are told apart by parameter types, e.g.
     * (String?, String?, String?) here versus (Int, String?, String?) above.
     */
    constructor(text: String?, value: String?, otherInfo: String?) {
        type = -1
        key = ""
        this.text = text
        this.value = value
        this.otherInfo = otherInfo
        isSelected = false
        imgRes = -1
        textColor = 0
    }

    constructor(key: String?, text: String?, value: String?, otherInfo: String?) {
        type = -1
        this.key = key
        this.text = text
        this.value = value
        this.otherInfo = otherInfo
        isSelected = false
        imgRes = -1
        textColor = 0
    }

    constructor(text: String?, value: String?, otherInfo: String?, isSelected: Boolean) {
        type = -1
        key = ""
        this.text = text
        this.value = value
        this.otherInfo = otherInfo
        this.isSelected = isSelected
        imgRes = -1
        textColor = 0
    }

    constructor(key: String?, text: String?, value: String?, otherInfo: String?, isSelected: Boolean) {
        type = -1
        this.key = key
        this.text = text
        this.value = value
        this.otherInfo = otherInfo
        this.isSelected = isSelected
        imgRes = -1
        textColor = 0
    }

    constructor(text: String?, value: String?, isSelected: Boolean) {
        type = -1
        key = ""
        this.text = text
        this.value = value
        otherInfo = ""
        this.isSelected = isSelected
        imgRes = -1
        textColor = 0
    }


    /**
     * Differs from the (type, text, imgRes) overload only by a Boolean versus an Int third
     * argument.
     */
    constructor(type: Int, text: String?, isSelected: Boolean) {
        this.type = type
        key = ""
        this.text = text
        value = ""
        otherInfo = ""
        this.isSelected = isSelected
        imgRes = -1
        textColor = 0
    }

    constructor(type: Int, text: String?, imgRes: Int, textColor: Int) {
        this.type = type
        key = ""
        this.text = text
        value = ""
        otherInfo = ""
        isSelected = false
        this.imgRes = imgRes
        this.textColor = textColor
    }

    constructor(type: Int, text: String?, imgRes: Int) {
        this.type = type
        key = ""
        this.text = text
        value = ""
        otherInfo = ""
        isSelected = false
        this.imgRes = imgRes
        textColor = 0
    }

    /**
     * For example, SingleListEntity(2, "Title") yields type 2, key "", value "", isSelected false,
     * imgRes -1, textColor 0 and textSize 0f.
     */
    constructor(type: Int, text: String?) {
        this.type = type
        key = ""
        this.text = text
        value = ""
        otherInfo = ""
        isSelected = false
        imgRes = -1
        textColor = 0
    }

    constructor(text: String?, value: String?) {
        type = -1
        key = ""
        this.text = text
        this.value = value
        otherInfo = ""
        isSelected = false
        imgRes = -1
        textColor = 0
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later field. readString can return null, which the nullable String
     * fields accept.
     */
    constructor(parcel: Parcel) {
        type = parcel.readInt()
        key = parcel.readString()
        text = parcel.readString()
        value = parcel.readString()
        otherInfo = parcel.readString()
        // The flag travels as a single byte; any non-zero byte reads back as true.
        isSelected = parcel.readByte().toInt() != 0
        imgRes = parcel.readInt()
        textColor = parcel.readInt()
        textSize = parcel.readFloat()
    }

    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(key)
        parcel.writeString(text)
        parcel.writeString(value)
        parcel.writeString(otherInfo)
        parcel.writeByte((if (isSelected) 1 else 0).toByte())
        parcel.writeInt(imgRes)
        parcel.writeInt(textColor)
        parcel.writeFloat(textSize)
    }

    /**
     * Named CREATOR because Android looks up a static field of that name to rebuild Parcelable
     * objects.
     */
    companion object CREATOR : Parcelable.Creator<SingleListEntity> {
        override fun createFromParcel(parcel: Parcel): SingleListEntity {
            return SingleListEntity(parcel)
        }

        /**
         * Returns an array of nulls sized for the caller to fill.
         */
        override fun newArray(size: Int): Array<SingleListEntity?> {
            return arrayOfNulls(size)
        }
    }
}
