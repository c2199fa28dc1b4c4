package cl.rentabex.mobile.droid.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An entity RoomAppDb's schema lists; RoomAppDb_Impl gives it no table and nothing reads or writes
 * it.
 */
@Entity
data class AuthenticatorData(
    @PrimaryKey val id: Int
)
