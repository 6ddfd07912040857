package statistics.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.welsalia.statistics.db.entity.StatisticsEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Room reads these annotations to build StatisticsDaoImpl. The SQL in each annotation must match
 * the SQL text used there.
 */
@Dao
public interface StatisticsDao {
   @Insert
   @Nullable
   Object insert(@NotNull StatisticsEntity entity, @NotNull Continuation<? super Long> continuation);

   @Query("delete from t_statistics where id = :id")
   @Nullable
   Object delete(long id, @NotNull Continuation<? super Unit> continuation);

   /**
    * The smallest id counts as the oldest row. An empty table deletes nothing.
    */
   @Query("delete from t_statistics where id = (select id from t_statistics order by id asc limit 1)")
   @Nullable
   Object deleteOldest(@NotNull Continuation<? super Unit> continuation);

   @Update
   @Nullable
   Object updateList(@NotNull List<StatisticsEntity> data, @NotNull Continuation<? super Integer> continuation);

   /**
    * Only rows with status 1 are returned, with no ordering.
    */
   @Query("select * from t_statistics where status = 1 limit :count")
   @Nullable
   Object getByStatusLimit(int count, @NotNull Continuation<? super List<StatisticsEntity>> continuation);

   /**
    * Only status-1 rows whose name equals the argument exactly are returned.
    */
   @Query("select * from t_statistics where status = 1 and name = :name")
   @Nullable
   Object getByName(@NotNull String name, @NotNull Continuation<? super List<StatisticsEntity>> continuation);

   @Query("select count(*) from t_statistics where status = 1")
   @Nullable
   Object countByStatus(@NotNull Continuation<? super Integer> continuation);
}
