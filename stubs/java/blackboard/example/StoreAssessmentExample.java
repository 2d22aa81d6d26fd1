package blackboard.example;

import blackboard.data.course.Course;
import blackboard.data.qti.asi.AsiMetadata;
import blackboard.data.qti.asi.AsiObject;
import blackboard.data.qti.asi.AsiObjects;
import blackboard.data.qti.asi.QuesTestInterop;
import blackboard.data.qti.asi.assessment.Assessment;
import blackboard.data.qti.asi.item.Item;
import blackboard.data.qti.asi.section.Section;
import blackboard.db.ConnectionManager;
import blackboard.persist.Id;
import blackboard.persist.qti.QtiXmlBinderFactory;
import blackboard.persist.qti.asi.AsiObjectDbLoader;
import blackboard.persist.qti.asi.AsiObjectDbPersister;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the application server that loads this back end, doing its part and no more: starts the platform
 * from its configuration (on the SQL Server stand-in), reads the questestinterop file named by the first argument,
 * stores its first assessment with its sections and items, then loads the tree back and prints its titles and
 * question types.
 */
public final class StoreAssessmentExample
{
  private static final Id COURSE = Id.generateId(Course.DATA_TYPE, 1);

  private StoreAssessmentExample()
  {
  }

  /**
   * Runs the example.
   *
   * @param args the questestinterop file
   * @throws Exception the file or the database failed
   */
  public static void main(String[] args) throws Exception
  {
    // the first connection sets up the database that bb-config.properties names
    ConnectionManager connections = ConnectionManager.getDefaultInstance();
    connections.releaseConnection(connections.getConnection());

    Assessment assessment;
    Reader in = new InputStreamReader(new FileInputStream(args[0]), "UTF-8");
    try
    {
      assessment = (Assessment) ((QuesTestInterop) QtiXmlBinderFactory.getInstance().unmarshal(in)).getQtiElements()[0];
    }
    finally
    {
      in.close();
    }

    // flatten lists the rows parents first but leaves the children's parent ids unset: note each row's parent
    List<Integer> parents = new ArrayList<Integer>();
    addParents(assessment, -1, parents);
    AsiObject[] rows = AsiObjects.flatten(assessment, COURSE, Id.UNSET_ID);
    for (int i = 0; i < rows.length; i++)
    {
      if (parents.get(i) >= 0)
      {
        rows[i].setContainerId(rows[parents.get(i)].getId());
      }
      AsiObjectDbPersister.Default.getInstance().persist(rows[i]);
    }

    List<AsiObject> stored = AsiObjectDbLoader.Default.getInstance()
        .loadAsiObjectsByAncestorIdToDepth(rows[0].getId(), Integer.MAX_VALUE);
    Assessment loaded = AsiObjects.treeify(stored.toArray(new AsiObject[stored.size()]));
    System.out.println("Assessment " + rows[0].getId().toExternalString() + ": " + loaded.getTitle());
    for (Object child : loaded.getAssessmentElements())
    {
      print(child, "  ");
    }
  }

  private static Object[] getChildren(Object element)
  {
    if (element instanceof Assessment)
    {
      return ((Assessment) element).getAssessmentElements();
    }
    return element instanceof Section ? ((Section) element).getSectionElements() : new Object[0];
  }

  private static void addParents(Object element, int parent, List<Integer> parents)
  {
    parents.add(parent);
    int index = parents.size() - 1;
    for (Object child : getChildren(element))
    {
      addParents(child, index, parents);
    }
  }

  private static void print(Object element, String indent)
  {
    if (element instanceof Item)
    {
      Item item = (Item) element;
      String type = ((AsiMetadata) item.getMetadata()).getBbmdQuestionTypeAsString();
      System.out.println(indent + "Item: " + item.getTitle() + " (" + type + ")");
      return;
    }
    System.out.println(indent + "Section: " + ((Section) element).getTitle());
    for (Object child : getChildren(element))
    {
      print(child, indent + "  ");
    }
  }
}
