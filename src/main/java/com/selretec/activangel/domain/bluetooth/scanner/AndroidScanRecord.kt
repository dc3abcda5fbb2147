package com.selretec.activangel.domain.bluetooth.scanner

import android.os.ParcelUuid
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

/**
 * Advertisement parsed from the raw bytes the pre-M LeScanCallback receives, in the form of
 * android.bluetooth.le.ScanRecord, whose parseFromBytes is hidden. Lists and maps are null when
 * the advertisement carries none.
 */
class AndroidScanRecord(val serviceUuids: List<ParcelUuid>?,
                        val serviceData: Map<ParcelUuid, ByteArray>?,
                        val deviceName: String?) {
    companion object {
        // Lower 64 bits of the Bluetooth base UUID 00000000-0000-1000-8000-00805F9B34FB
        private const val BASE_UUID_LEAST_SIGNIFICANT_BITS = -0x7fffff7fa064cb05L

        /**
         * 16- and 32-bit UUIDs are little-endian and expanded on the Bluetooth base UUID; 128-bit
         * UUIDs are the whole little-endian UUID.
         */
        private fun parseUuid(bytes: ByteArray, offset: Int, length: Int): ParcelUuid {
            if (length == 16) {
                val buffer = ByteBuffer.wrap(bytes, offset, length).order(ByteOrder.LITTLE_ENDIAN)
                val leastSignificantBits = buffer.long
                return ParcelUuid(UUID(buffer.long, leastSignificantBits))
            }
            var value = 0L
            for (i in length - 1 downTo 0) value = value shl 8 or (bytes[offset + i].toLong() and 0xff)
            return ParcelUuid(UUID(value shl 32 or 0x1000L, BASE_UUID_LEAST_SIGNIFICANT_BITS))
        }

        /**
         * Walks the AD structures (length, type, data). Parsing stops at a zero length or a
         * structure running past the end; what was read until then is kept.
         */
        fun parseFromBytes(scanData: ByteArray?): AndroidScanRecord {
            scanData ?: return AndroidScanRecord(null, null, null)
            val serviceUuids = arrayListOf<ParcelUuid>()
            val serviceData = hashMapOf<ParcelUuid, ByteArray>()
            var deviceName: String? = null
            var index = 0
            while (index < scanData.size) {
                val length = scanData[index].toInt() and 0xff
                if (length == 0 || index + length >= scanData.size) break
                val start = index + 2
                val dataLength = length - 1
                when (val type = scanData[index + 1].toInt() and 0xff) {
                    // incomplete and complete lists of 16-, 32- and 128-bit service UUIDs
                    0x02, 0x03, 0x04, 0x05, 0x06, 0x07 -> {
                        val uuidLength = if (type <= 0x03) 2 else if (type <= 0x05) 4 else 16
                        for (i in 0 until dataLength / uuidLength) {
                            serviceUuids.add(parseUuid(scanData, start + i * uuidLength, uuidLength))
                        }
                    }
                    // shortened and complete local name
                    0x08, 0x09 -> deviceName = String(scanData, start, dataLength, Charsets.UTF_8)
                    // service data with a 16-bit service UUID
                    0x16 -> if (dataLength >= 2) {
                        serviceData[parseUuid(scanData, start, 2)] = scanData.copyOfRange(start + 2, start + dataLength)
                    }
                }
                index += length + 1
            }
            return AndroidScanRecord(serviceUuids.takeIf { it.isNotEmpty() },
                    serviceData.takeIf { it.isNotEmpty() }, deviceName)
        }
    }
}
