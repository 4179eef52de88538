<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<p>Date: <fmt:formatDate value="${purchaseOrderBO.purchaseOrderDate}" pattern="dd/MM/yyyy" /><br />
Vendor: <c:out value="${purchaseOrderBO.vendorName}" /><br />
Payment mode: <c:out value="${purchaseOrderBO.paymentModeBO.paymentModeName}" /><br />
<c:out value="${purchaseOrderBO.description}" /></p>
<table>
	<tr><th>Item</th><th>Quantity</th><th>Unit price</th><th>Amount</th></tr>
	<c:forEach var="item" items="${purchaseOrderItemBOList}">
	<tr><td><c:out value="${item.itemName}" /></td><td>${item.quantity}</td><td>${item.unitPrice}</td><td>${item.amount}</td></tr>
	</c:forEach>
	<tr><th colspan="3">Total</th><th>${purchaseOrderBO.totalAmount}</th></tr>
</table>
