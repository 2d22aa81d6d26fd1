/*
 * Converts QTI objects to and from XML with Castor, using one mapping loaded at class
 * initialization and two object pools, one of marshallers and one of unmarshallers. Each public
 * call borrows a pooled instance, sets its output target where relevant, runs it, and returns it
 * to the pool on success. On any Throwable the instance is invalidated instead of returned, so one
 * that failed part-way is not reused, and the error is rethrown wrapped in a RuntimeException.
 * Pool sizes and the mapping are static and shared by all instances, while each binder instance
 * owns its own pair of pools.
 */
package blackboard.persist.qti.castor;

import blackboard.persist.qti.QtiXmlBinder;
import blackboard.platform.config.ConfigurationService;
import blackboard.platform.config.ConfigurationServiceFactory;
import blackboard.platform.log.LogServiceFactory;
import blackboard.util.ExceptionUtil;

import java.io.Reader;
import java.io.Writer;

import org.apache.commons.pool.BasePoolableObjectFactory;
import org.apache.commons.pool.PoolableObjectFactory;
import org.apache.commons.pool.impl.StackObjectPool;
import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class CastorQtiXmlBinder
  implements QtiXmlBinder
{

  public void marshal(Object input, Node node)
  {
    Marshaller marshaller = borrowObject(_marshallerPool);
    try {
      // The target node is set on every borrow because the pooled marshaller would otherwise keep
      // whatever target the previous caller set.
      marshaller.setNode(node);
      marshaller.marshal(input);
    } catch (Throwable t) {
      // Invalidated rather than returned, so a marshaller that failed part-way is discarded;
      // checkForThreadDeath runs before the error is wrapped in RuntimeException.
      invalidateObject(_marshallerPool, marshaller);
      ExceptionUtil.checkForThreadDeath(t);
      throw new RuntimeException(t);
    }
    // Reached only when marshalling succeeded, since every failure path in the catch throws.
    returnObject(_marshallerPool, marshaller);
  }

  /**
   * Marshal with DEFAULT marshalAsDocument=true setting; compare with
   * <code>marshal(Object, Writer, boolean)</code>.
   */
  public void marshal(Object input, Writer writer)
  {
    marshal(input, writer, true);
  }

  public void marshal(Object input, Writer writer, boolean marshalAsDocument)
  {
    Marshaller marshaller = borrowObject(_marshallerPool);
    try {
      marshaller.setWriter(writer);
      // Set on every call because the flag stays on the pooled marshaller between borrowers.
      marshaller.setMarshalAsDocument(marshalAsDocument);
      marshaller.marshal(input);
    } catch (Throwable t) {
      invalidateObject(_marshallerPool, marshaller);
      ExceptionUtil.checkForThreadDeath(t);
      throw new RuntimeException(t);
    }
    returnObject(_marshallerPool, marshaller);
  }

  /**
   * Same pattern as marshal: borrow, invalidate on failure, return on success; the result is kept
   * in a local so the unmarshaller is back in the pool before the method returns it.
   */
  public Object unmarshal(Reader reader)
  {
    Unmarshaller unmarshaller = borrowObject(_unmarshallerPool);
    Object result;
    try {
      result = unmarshaller.unmarshal(reader);
    } catch (Throwable t) {
      invalidateObject(_unmarshallerPool, unmarshaller);
      ExceptionUtil.checkForThreadDeath(t);
      throw new RuntimeException(t);
    }
    returnObject(_unmarshallerPool, unmarshaller);
    return result;
  }

  /**
   * Identical to the Reader overload except that the input arrives as a SAX InputSource.
   */
  public Object unmarshal(InputSource source)
  {
    Unmarshaller unmarshaller = borrowObject(_unmarshallerPool);
    Object result;
    try {
      result = unmarshaller.unmarshal(source);
    } catch (Throwable t) {
      invalidateObject(_unmarshallerPool, unmarshaller);
      ExceptionUtil.checkForThreadDeath(t);
      throw new RuntimeException(t);
    }
    returnObject(_unmarshallerPool, unmarshaller);
    return result;
  }

  /**
   * The cast to T is unchecked and taken from the caller's assignment target, so a wrong element
   * type fails with ClassCastException at the caller; checked exceptions from the pool are wrapped
   * in RuntimeException.
   */
  private <T> T borrowObject(StackObjectPool pool)
  {
    try {
      return (T)pool.borrowObject();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  private void returnObject(StackObjectPool pool, Object obj) {
    try {
      pool.returnObject(obj);
    } catch (Throwable t) {
      // A failed return falls back to invalidation, and the error is logged rather than wrapped,
      // so a marshal or unmarshal that already succeeded still completes for the caller.
      LogServiceFactory.getInstance().logError("Error returning " + obj + " to pool; will invalidate object instead.", t);
      invalidateObject(pool, obj);
      ExceptionUtil.checkForThreadDeath(t);
    }
  }

  private void invalidateObject(StackObjectPool pool, Object obj) {
    try {
      pool.invalidateObject(obj);
    } catch (Throwable t) {
      // Failures here are logged rather than rethrown as RuntimeException, so cleanup after an
      // earlier error does not replace that error.
      LogServiceFactory.getInstance().logError("Error invalidating " + obj + " in pool.", t);
      ExceptionUtil.checkForThreadDeath(t);
    }
  }

  private static final int POOL_MAX_IDLE;
  private static final int POOL_INITIAL_SIZE;
  private static final Mapping MAPPING;

  // Pool sizes come from the configuration (doubled); the mapping is loaded once from the classpath
  static
  {
    ConfigurationService cs = ConfigurationServiceFactory.getInstance();
    String s = cs.getBbProperty("blackboard.service.persistence.param.qti-initial-size", "10");
    // The configured value is doubled: the default "10" gives 20. A non-numeric value makes
    // parseInt throw and class initialization fail.
    POOL_INITIAL_SIZE = Integer.parseInt(s) * 2;
    s = cs.getBbProperty("blackboard.service.persistence.param.qti-max-idle", "10");
    POOL_MAX_IDLE = Integer.parseInt(s) * 2;
    try {
      MAPPING = new Mapping();
      // The mapping is read from a classpath resource; any load failure is wrapped so the class
      // cannot initialize without a mapping.
      MAPPING.loadMapping(CastorQtiXmlBinder.class.getResource("/blackboard/persist/qti/asi/properties/mapping.xml"));
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Stack-based pool that fills itself at construction instead of creating instances lazily on
   * first borrow.
   */
  private static final class Pool extends StackObjectPool
  {
    public Pool(PoolableObjectFactory newFactory)
    {
      super(newFactory, CastorQtiXmlBinder.POOL_MAX_IDLE, CastorQtiXmlBinder.POOL_INITIAL_SIZE);
      // Runs after super so the pool already has its factory and limits when addObject creates
      // POOL_INITIAL_SIZE instances through makeObject.
      initializeObjects();
    }

    private void initializeObjects()
    {
      try {
        for (int i = 0; i < CastorQtiXmlBinder.POOL_INITIAL_SIZE; ++i)
          addObject();
      }
      catch (Exception e)
      {
        throw new RuntimeException(e);
      }
    }
  }

  /**
   * Each marshaller gets the shared MAPPING and has validation switched off.
   */
  private final StackObjectPool _marshallerPool = new Pool(
    new BasePoolableObjectFactory()
    {
      public Object makeObject() throws Exception {
        Marshaller marshaller = new Marshaller();
        marshaller.setMapping(CastorQtiXmlBinder.MAPPING);
        marshaller.setValidation(false);
        return marshaller;
      }
    });
  /**
   * Unmarshallers receive the mapping through the constructor instead of a setter, and also have
   * validation disabled.
   */
  private final StackObjectPool _unmarshallerPool = new Pool(
    new BasePoolableObjectFactory()
    {
      public Object makeObject() throws Exception {
        Unmarshaller unmarshaller = new Unmarshaller(CastorQtiXmlBinder.MAPPING);
        unmarshaller.setValidation(false);
        return unmarshaller;
      }
    });
}
