/*
 * Reads each edge's like count through its node and passes the two counts to compareValues in
 * swapped order, so higher counts sort first.
 */
package app.stories;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import app.models.Edge;
import app.models.Likes;
import app.models.Node;

// Orders edges by like count, highest first
public final class LikesDescComparator<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      Node secondNode = ((Edge)second).getNode();
      Integer firstCount = null;
      Likes likes;
      Integer secondCount;
      if(secondNode != null && (likes = secondNode.getLikes()) != null) {
         secondCount = likes.getCount();
      } else {
         secondCount = null;
      }

      Node firstNode = ((Edge)first).getNode();
      if(firstNode != null) {
         Likes otherLikes = firstNode.getLikes();
         if(otherLikes != null) {
            firstCount = otherLikes.getCount();
         }
      }

      // Swapping the arguments reverses the order: counts 5 and 9 give a positive result, so 9
      // comes first. compareValues ranks null below any number, so edges with no count sort last.
      return ComparisonsKt.compareValues(secondCount, firstCount);
   }
}
