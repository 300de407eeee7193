/*
 * Serves HTTP requests on one server connection in a loop, passing each through the shared
 * HttpService until the thread is interrupted or the connection closes. A single context object is
 * reused and cleared after every request, so attributes from one request never reach the next. Any
 * failure goes to the exception logger. The connection is shut down in every case, after a clean
 * close on normal exit.
 */
package unnamed;

import java.io.IOException;

import org.apache.http.ExceptionLogger;
import org.apache.http.HttpServerConnection;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpCoreContext;
import org.apache.http.protocol.HttpService;

public class HttpConnectionWorker implements Runnable {

    public final HttpService httpService;
    public final HttpServerConnection connection;
    public final ExceptionLogger exceptionLogger;

    public HttpConnectionWorker(
            final HttpService httpService,
            final HttpServerConnection connection,
            final ExceptionLogger exceptionLogger) {
        this.httpService = httpService;
        this.connection = connection;
        this.exceptionLogger = exceptionLogger;
    }

    public HttpServerConnection getConnection() {
        return connection;
    }

    @Override
    public void run() {
        try {
            final BasicHttpContext context = new BasicHttpContext();
            final HttpCoreContext coreContext = HttpCoreContext.adapt(context);
            while (!Thread.interrupted() && this.connection.isOpen()) {

                this.httpService.handleRequest(this.connection, coreContext);

                context.clear();
            }

            this.connection.close();

        } catch (final Exception ex) {

            this.exceptionLogger.log(ex);

        } finally {

            try {
                this.connection.shutdown();
            } catch (final IOException ex) {
                this.exceptionLogger.log(ex);
            }

        }
    }
}
