/*
 * Declares Room data access for the t_statistics table: an insert, a batch update by primary key,
 * two deletes, and three reads that consider only rows with status 1.
 */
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

@Dao
public interface StatisticsDao {
   @Insert
   long insert(@NotNull StatisticsEntity entity);

   @Query("delete from t_statistics where id = :id")
   void delete(long id);

   /**
    * Deletes the row with the smallest id; on an empty table the subquery yields NULL, so nothing
    * is removed.
    */
   @Query("delete from t_statistics where id = (select id from t_statistics order by id asc limit 1)")
   void deleteEarliest();

   /**
    * Room matches each entity by its primary key and returns the total number of rows changed, 0
    * for an empty list.
    */
   @Update
   int updateList(@NotNull List<StatisticsEntity> data);

   @Query("select * from t_statistics where status = 1 limit :count")
   @NotNull
   List<StatisticsEntity> getByStatusLimit(int count);

   @Query("select * from t_statistics where status = 1 and name = :name")
   @NotNull
   List<StatisticsEntity> getByName(@NotNull String name);

   @Query("select count(*) from t_statistics where status = 1")
   int statisticsCount();
}
