/*
 * Builds an ad loader on every call by wiring a request-scoped object graph by hand from the three
 * constructor inputs. A RequestModule supplies the request, response and config providers. Load
 * and event listener providers from the AppComponent are collected into provider-set factories,
 * and these are combined into an AdCoreFactory. An AdLoaderFactory then joins that core with event
 * sink and source providers and the parent component's loader provider, and the loader it produces
 * is returned.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.Callable;

public final class GraphBuilderCallable implements Callable {
    public final ComponentSource component;
    public final AdRequestInfo dependencies;
    public final AdResponseInfo module;

    @Override
    public Object call() {
        ComponentSource component = this.component;
        AdRequestInfo dependencies = this.dependencies;
        AdResponseInfo module = this.module;
        BaseComponent baseComponent = component.baseComponent;
        RequestModule requestModule = new RequestModule(dependencies, module, null);
        // The params are resolved now, when the graph is built, and paired with a ResponseTask
        // over the same component, request and response inputs.
        EventModule eventModule = new EventModule(dependencies.requestData.params.resolve(),
                new ResponseTask(component, dependencies, module));
        // The cast requires baseComponent to be an AppComponent; any other type throws
        // ClassCastException.
        AppComponent appComponent = (AppComponent) baseComponent;
        RequestInfoProvider requestInfoProvider = new RequestInfoProvider(requestModule);
        ResponseProvider responseProvider = new ResponseProvider(requestModule);
        // The arguments 0 and 2 match the numbers of individual and collection providers added
        // below, just as 4 and 3 match those added to the event builder.
        ProviderSetBuilder loadBuilder = ProviderSetFactory.builder(0, 2);
        InstanceProvider<Set<ListenerEntry<LoadListener>>> loadListenerSet = appComponent.loadListenerSet;
        loadBuilder.collectionProviders.add(loadListenerSet);
        InstanceProvider<Set<ListenerEntry<LoadListener>>> extraLoadListenerSet = appComponent.extraLoadListenerSet;
        loadBuilder.collectionProviders.add(extraLoadListenerSet);
        ProviderSetFactory loadSetFactory = loadBuilder.build();
        // The load listener set provider is wrapped with CachedProvider before it is handed to the
        // core factory.
        InstanceProvider loadListeners = CachedProvider.of(new LoadListenerSetProvider(loadSetFactory));

        ProviderSetBuilder eventBuilder = ProviderSetFactory.builder(4, 3);
        InstanceProvider<ListenerEntry<EventListener>> eventListener = appComponent.eventListener;
        eventBuilder.individualProviders.add(eventListener);
        InstanceProvider<ListenerEntry<EventListener>> secondEventListener = appComponent.secondEventListener;
        eventBuilder.individualProviders.add(secondEventListener);
        InstanceProvider<ListenerEntry<EventListener>> thirdEventListener = appComponent.thirdEventListener;
        eventBuilder.individualProviders.add(thirdEventListener);
        InstanceProvider<Set<ListenerEntry<EventListener>>> eventListenerSet = appComponent.eventListenerSet;
        eventBuilder.collectionProviders.add(eventListenerSet);
        InstanceProvider<Set<ListenerEntry<EventListener>>> secondEventListenerSet = appComponent.secondEventListenerSet;
        eventBuilder.collectionProviders.add(secondEventListenerSet);
        InstanceProvider<Set<ListenerEntry<EventListener>>> thirdEventListenerSet = appComponent.thirdEventListenerSet;
        eventBuilder.collectionProviders.add(thirdEventListenerSet);
        // This fourth single listener is added after the collection providers, giving four
        // individual providers in total.
        InstanceProvider<ListenerEntry<EventListener>> fourthEventListener = appComponent.fourthEventListener;
        eventBuilder.individualProviders.add(fourthEventListener);
        ProviderSetFactory eventSetFactory = eventBuilder.build();
        InstanceProvider eventListeners = CachedProvider.of(new EventListenerSetProvider(eventSetFactory));

        ConfigProvider configProvider = new ConfigProvider(requestModule);
        InstanceProvider<AdState> adStateProvider = appComponent.adStateProvider;
        ResponseHandlerFactory responseHandlerFactory = new ResponseHandlerFactory(responseProvider, configProvider,
                adStateProvider);
        // EmptyFactory.INSTANCE, wrapped in CachedProvider, fills the last argument of
        // AdCoreFactory.create.
        InstanceProvider emptyProvider = CachedProvider.of(EmptyFactory.INSTANCE);
        // The core combines request and response info, both listener sets, the app-wide shared
        // provider, the response handler factory and the empty provider.
        AdCoreFactory coreFactory = AdCoreFactory.create(requestInfoProvider, responseProvider, loadListeners,
                eventListeners, appComponent.sharedProvider, responseHandlerFactory, emptyProvider);

        EventSinkProvider eventSinkProvider = new EventSinkProvider(eventModule);
        EventSourceProvider eventSourceProvider = new EventSourceProvider(eventModule);
        InstanceProvider loaderProvider = appComponent.parentComponent.loaderProvider;
        // get() is called right away, so the loader is created inside call and not deferred to the
        // caller.
        AdLoader loader = (AdLoader) CachedProvider.of(
                new AdLoaderFactory(coreFactory, eventSinkProvider, eventSourceProvider, loaderProvider)).get();
        CommonUtil.checkProvided(loader);
        return loader;
    }

    public GraphBuilderCallable(ComponentSource component, AdRequestInfo dependencies, AdResponseInfo module) {
        this.component = component;
        this.dependencies = dependencies;
        this.module = module;
    }
}
