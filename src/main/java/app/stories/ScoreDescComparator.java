/*
 * Reads each edge's score through its node and compares the two values in swapped order, so higher
 * scores sort first.
 */
package app.stories;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import app.models.Edge;
import app.models.Node;
import app.models.Score;

// Orders edges by score, highest first
public final class ScoreDescComparator<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      Node secondNode = ((Edge)second).getNode();
      Integer firstScore = null;
      Score score;
      Integer secondScore;
      if(secondNode != null && (score = secondNode.getScore()) != null) {
         secondScore = score.getValue();
      } else {
         secondScore = null;
      }

      Node firstNode = ((Edge)first).getNode();
      if(firstNode != null) {
         Score otherScore = firstNode.getScore();
         if(otherScore != null) {
            firstScore = otherScore.getValue();
         }
      }

      // Swapped arguments reverse the order: scores 2 and 8 give a positive result, putting 8
      // first. A null score ranks lowest, so it sorts last.
      return ComparisonsKt.compareValues(secondScore, firstScore);
   }
}
